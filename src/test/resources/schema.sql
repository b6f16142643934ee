create sequence SEQ_ORDER start with 1;
create table city (id int primary key, name varchar(32));
insert into city values (1, 'Beijing'), (2, 'Shanghai'), (3, 'Hangzhou'), (4, 'Nanjing'), (5, 'Suzhou');
